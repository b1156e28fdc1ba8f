package com.elnemex.utils;

/**
 * Lets a child fragment tell its parent fragment that it has finished.
 */
public interface FragmentCalback {
    void sendMessageToParent(boolean isFromChildFragment);
}
