package server;

/** One server path: returns the "data" part of the reply, or throws Refused for an error status. */
public interface Endpoint {
    Object answer(Request req) throws Refused;
}
