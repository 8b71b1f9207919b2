package com.fleeksoft.futurefactory.networkbutler.event;

/**
 * Used when a conversation got assigned to a contact
 */
public class ConversationAssignedToContactEvent {

}
