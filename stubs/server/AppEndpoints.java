package server;

final class AppEndpoints {
    static void register() {
    }
}
