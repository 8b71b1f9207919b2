package com.fleeksoft.futurefactory.networkbutler.event;

/**
 * For finishing current activity
 */
public class ActivityFinishEvent {

}
