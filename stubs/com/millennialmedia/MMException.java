// Stand-in for the Millennial Media SDK (not rebuilt here): every request is filled.
package com.millennialmedia;

public class MMException extends Exception {
    public MMException(String message) {
        super(message);
    }
}
