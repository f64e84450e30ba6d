package com.obsatro.online.sdk.map.copyrights;

import android.content.Context;

import com.obsatro.online.sdk.common.util.ResourceUtils;
import com.obsatro.online.sdk.map.BuildConfig;
import com.obsatro.online.sdk.utils.config.loader.ConfigFileLoader;

import io.reactivex.Single;

import timber.log.Timber;

/**
 * Responsible for providing services for resource copyrights.
 */
class CopyrightsServiceProvider {

    private NativeCopyrightsCaptionService captionService;

    private NativeCopyrightsService copyrightsService;

    /**
     * Constructor
     * @param context - the context
     * @param apiKey - the API key
     */
    CopyrightsServiceProvider(Context context, String apiKey) {
        String applicationUserAgent = ResourceUtils.getApplicationUserAgent(context);
        String applicationVersion = ResourceUtils.getApplicationVersion(context);
        // "1" is passed as the version and the SDK's version name as the protocol version, in the
        // order the NativeService constructor expects.
        captionService = new NativeCopyrightsCaptionService(
                ConfigFileLoader.INSTANCE.getCopyrightsEndpoint(context),
                "1",
                apiKey,
                BuildConfig.VERSION_NAME,
                applicationUserAgent,
                applicationVersion);

        // Same arguments as the caption service; change both together to keep them on the same
        // endpoint and version.
        copyrightsService = new NativeCopyrightsService(
                ConfigFileLoader.INSTANCE.getCopyrightsEndpoint(context),
                "1",
                apiKey,
                BuildConfig.VERSION_NAME,
                applicationUserAgent,
                applicationVersion);
    }

    /**
     * Method responsible for retrieving caption response.
     * @param copyrightsCaptionQuery - the caption query
     * @return single caption response
     */
    public Single<CaptionResponse> requestCaption(CaptionQuery copyrightsCaptionQuery) {
        Timber.v("caption(query = " + copyrightsCaptionQuery + ")");
        return captionService.query(copyrightsCaptionQuery);
    }

    /**
     * Method responsible for retrieving copyrights response.
     * @param copyrightsQuery - the copyrights query
     * @return single copyrights response
     */
    public Single<CopyrightsResponse> requestCopyrights(CopyrightsQuery copyrightsQuery) {
        Timber.v("copyrights(query = " + copyrightsQuery + ")");
        return copyrightsService.query(copyrightsQuery);
    }

}
