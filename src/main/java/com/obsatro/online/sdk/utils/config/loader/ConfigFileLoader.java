/*
 * Loads the SDK configuration from the app asset named config on first use and serves its sections
 * and service endpoints. The enum singleton caches the parsed ConfigFile, so every getter shares
 * one instance. Only the first call's Context is used for loading.
 */
package com.obsatro.online.sdk.utils.config.loader;

import android.content.Context;

import com.obsatro.online.sdk.common.util.AssetUtils;
import com.obsatro.online.sdk.utils.config.ConfigFile;
import com.obsatro.online.sdk.utils.config.ConfigFileProvider;
import com.obsatro.online.sdk.utils.config.DisplayConfig;
import com.obsatro.online.sdk.utils.config.ServicesConfig;
import com.obsatro.online.sdk.utils.config.TilesConfig;
import com.obsatro.online.sdk.utils.exceptions.MalformedDataException;

import timber.log.Timber;

public enum ConfigFileLoader {

	INSTANCE;

	private static final String FILE_NAME = "config";
	/**
	 * Stays null until the first getter call. After that it is never reloaded, even if the asset
	 * changes.
	 */
	private ConfigFile config;

	private ConfigFile getConfig(Context context) {
		if (config == null) {
			Timber.d("getConfig() loading config");
			config = loadConfig(context);
		}
		return config;
	}

	private ConfigFile loadConfig(final Context context) {
		try {
			// Reads the asset bytes and hands them to the provider for parsing.
			return ConfigFileProvider.create(AssetUtils.getAssetFileContent(context, FILE_NAME));
		} catch (IllegalArgumentException e) {
			throw new MalformedDataException("Check if it is properly validated.");
		} catch (Exception e) {
			Timber.d("loadConfig() Config file was not found, using default one");
			return ConfigFileProvider.create();
		}
	}


	/**
	 * Each endpoint getter chains through the cached services section, so a null section or
	 * endpoint object would throw NullPointerException.
	 */
	public String getSearchEndpoint(final Context context) {
		return getServicesConfig(context).getSearch().getEndpoint();
	}

	public String getRoutingEndpoint(final Context context) {
		return getServicesConfig(context).getRouting().getEndpoint();
	}

	public String getTrafficEndpoint(final Context context) {
		return getServicesConfig(context).getTraffic().getEndpoint();
	}

	public String getCopyrightsEndpoint(final Context context) {
		return getServicesConfig(context).getCopyrights().getEndpoint();
	}


	public String getGeofencingEndpoint(final Context context) {
		return getServicesConfig(context).getGeofencing().getEndpoint();
	}

	public String getStaticImageEndpoint(final Context context) {
		return getServicesConfig(context).getStaticImage().getEndpoint();
	}

	public ServicesConfig getServicesConfig(final Context context) {
		return getConfig(context).getServicesConfig();
	}

	public TilesConfig getTilesConfig(final Context context) {
		return getConfig(context).getTilesConfig();
	}

	public DisplayConfig getDisplayConfig(final Context context) {
		return getConfig(context).getDisplayConfig();
	}

	/**
	 * @return null if the config file cannot be read
	 */
	public static byte[] getConfigFileAsBytes(final Context context) {
		// Returns the raw asset without parsing or caching it, and does not fall back to the
		// default configuration.
		try {
			return AssetUtils.getAssetFileContent(context, FILE_NAME);
		} catch (Exception e) {
			return null;
		}
	}

}
