package com.obsatro.online.sdk.map.copyrights;

import com.obsatro.online.sdk.common.util.Visitable;

abstract class CopyrightsContext implements Visitable<CopyrightsContextVisitor> {

}
