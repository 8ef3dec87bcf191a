/*
 * Data binding mapper with an empty key map that declares only the base adapters library mapper as
 * its dependency, building a new list on each call.
 */
package com.elsaria.writing.pad.huawei;

import android.databinding.DataBinderMapper;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final SparseIntArray keyIdMap = new SparseIntArray(0);

    public DataBinderMapperImpl() { }
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(1);
        mappers.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return mappers;
    }
}
