/*
 * Empty base class. HospitalInfoEntity extends it and declares all of its own fields.
 */
package com.talvetor.server.entity;

public class SessionEntity {
}
