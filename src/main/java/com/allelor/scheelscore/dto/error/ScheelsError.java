package com.allelor.scheelscore.dto.error;

/**
 * The body of a failed call, read by ErrorTransformer: an error type and a message.
 */
public class ScheelsError {
    private String type;
    private String message;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "ScheelsError{" +
                "type='" + type + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
