package com.garlevel.runner.util;

import java.io.InputStream;

/**
 * A level-file element that reads its own fields from the stream.
 */
public interface CustomSerilizable {

    /**
     * Reads this element's fields from the current stream position, in the element's layout order.
     */
    public void deserilize(InputStream is) throws Exception;
}
