package com.talvetor.server.entity;

/**
 * State shared by the screens of one doctor session.
 */
public class SessionEntity {
}
