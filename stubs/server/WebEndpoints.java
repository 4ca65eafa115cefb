package server;

final class WebEndpoints {
    static void register() {
    }
}
