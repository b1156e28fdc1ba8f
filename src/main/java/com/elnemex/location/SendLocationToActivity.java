package com.elnemex.location;

/**
 * EventBus event that ActHome subscribes to (sticky, main thread); it carries nothing.
 */
public class SendLocationToActivity {
}
