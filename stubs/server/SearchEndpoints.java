package server;

final class SearchEndpoints {
    static void register() {
    }
}
