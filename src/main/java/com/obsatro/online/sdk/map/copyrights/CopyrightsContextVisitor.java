package com.obsatro.online.sdk.map.copyrights;

/**
 * One overload per context subtype; adding a subtype needs a new overload here.
 */
interface CopyrightsContextVisitor {

    void visit(BoundingBoxContext copyrightsContext);

    void visit(TileContext copyrightsContext);

    void visit(WholeWorldContext copyrightsContext);
}
