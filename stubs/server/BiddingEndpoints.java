package server;

final class BiddingEndpoints {
    static void register() {
    }
}
