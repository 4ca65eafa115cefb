package server;

/** Answered as {"status":{"code":code,"msg":message}} (code 500 unless given). */
public class Refused extends Exception {
    public final int code;

    public Refused(String message) {
        this(500, message);
    }

    public Refused(int code, String message) {
        super(message);
        this.code = code;
    }
}
