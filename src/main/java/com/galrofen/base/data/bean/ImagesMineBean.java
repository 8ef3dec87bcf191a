/*
 * Wraps a paged-style result: a BaseBean subclass whose data holds a total count and a list of
 * ImageMine rows.
 */
package com.galrofen.base.data.bean;

import java.util.List;

public class ImagesMineBean extends BaseBean {

    private ImagesMineData data;

    public ImagesMineData getData() {
        return data;
    }

    public void setData(ImagesMineData data) {
        this.data = data;
    }

    /**
     * total is kept apart from rows and is never computed from rows.size(), so the two can differ.
     * total defaults to 0 until set.
     */
    public static class ImagesMineData {
        private int total;
        private List<ImageMine> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ImageMine> getRows() {
            return rows;
        }

        public void setRows(List<ImageMine> rows) {
            this.rows = rows;
        }
    }
}
