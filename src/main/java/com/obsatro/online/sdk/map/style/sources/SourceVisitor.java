/*
 * Callback with separate visit overloads for GeoJsonSource and ImageSource instances.
 */
package com.obsatro.online.sdk.map.style.sources;

public interface SourceVisitor {    
    void visit(GeoJsonSource source);
    void visit(ImageSource source);
}
