package com.elsaria.writing.pad.huawei.drag.listener;

/**
 * Drag settings of a DragAdapter, passed to its binders through ItemTypeMapper. The adapter sets
 * none in this version, so no setting is defined.
 */
public class DragConfig {
}
