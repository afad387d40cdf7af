package com.drasadex.lucky7game.event;

/**
 * Carries a push message's raw payload to the open MainActivity, which shows it as a popup.
 */
public class PopupEvent {
    /**
     * Handed as is to WinLostFragment by MainActivity.onPopupEvent.
     */
    public String message;

    public PopupEvent(String message) {
        this.message = message;
    }
}
