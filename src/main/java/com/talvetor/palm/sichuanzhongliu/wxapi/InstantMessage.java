package com.talvetor.palm.sichuanzhongliu.wxapi;

import java.io.Serializable;

/**
 * 可序列化的即时消息标记接口
 */
public interface InstantMessage extends Serializable {
}
