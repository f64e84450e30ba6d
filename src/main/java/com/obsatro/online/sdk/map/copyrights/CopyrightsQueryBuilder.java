package com.obsatro.online.sdk.map.copyrights;

public class CopyrightsQueryBuilder implements ICopyrightsQuery {

    private CopyrightsContext context;

    private boolean noText;

    public CopyrightsQueryBuilder(CopyrightsContext context) {
        this.context = context;
    }

    @Override
    public CopyrightsQueryBuilder withNoText(boolean noText) {
        this.noText = noText;
        return this;
    }

    public static CopyrightsQueryBuilder create(CopyrightsContext context) {
        return new CopyrightsQueryBuilder(context);
    }

    /**
     * Each call creates a separate query that has its own native handle once prepared.
     */
    public CopyrightsQuery build() {
        return new CopyrightsQuery(context, noText);
    }

}
