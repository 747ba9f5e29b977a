package com.selrivik.pksuper.protocol.response;

/**
 * The server's init data. game_status 1 makes pay() require every lifecycle hook.
 */
public class PKInitInfo {
    /**
     * Gson leaves this at 0 when the key is missing, and 0 is not 1.
     */
    private int game_status;

    public int getGame_status() {
        return game_status;
    }
}
