/*
 * Holds whether an entry may be received now, plus an optional message that InfoMarketAdapter
 * shows when it may not.
 */
package com.taltalia.infomarket.module;

public class CanReceiveDto {
    private boolean canReceive;
    private String message;

    public boolean isCanReceive() {
        return canReceive;
    }

    public void setCanReceive(boolean canReceive) {
        this.canReceive = canReceive;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
