package com.app.shanjiang.net;

/**
 * 接口数据的编码器
 */
public interface DataEncoder {
}
