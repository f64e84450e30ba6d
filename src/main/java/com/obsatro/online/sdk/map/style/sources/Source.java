/*
 * Map style source identified by a string id, backed by a native handle and accepting a
 * SourceVisitor.
 */
package com.obsatro.online.sdk.map.style.sources;

import com.obsatro.online.sdk.common.jni.JniNativeHandleOwner;
import com.obsatro.online.sdk.common.util.Visitable;

public interface Source extends JniNativeHandleOwner, Visitable<SourceVisitor> {

    /**
     * Returns source id.
     *
     * @return source id.
     */
    public String getId();
    
    
}
