/*
 * An implementation of DataEncoder that adds no fields or methods.
 */
package com.app.shanjiang.net;

public class DataEncoderImpl implements DataEncoder {
}
