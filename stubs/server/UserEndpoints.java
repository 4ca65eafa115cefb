package server;

final class UserEndpoints {
    static void register() {
    }
}
