/*
 * Serializable type that holds no fields besides its serialization version id.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

/**
 * 健康资讯
 * 
 */
public class AdviceEntity implements Serializable {

	private static final long serialVersionUID = 8490619320880245287L;

}
