package com.zalmeza.android.fpjs_pro_internal

/**
 * Name under which the decoders reach [MapHolder] reflectively (its INSTANCE field, then the
 * getter of its shared map, whose name is hidden).
 */
typealias ValueRegistry = MapHolder
