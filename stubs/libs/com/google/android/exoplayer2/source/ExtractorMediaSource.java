// Stand-in for the ExoPlayer library (no registry serves it): a media file at a Uri, read through a data source.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public class ExtractorMediaSource {
    private final DefaultDataSourceFactory dataSourceFactory;
    private final Uri uri;

    private ExtractorMediaSource(DefaultDataSourceFactory dataSourceFactory, Uri uri) {
        this.dataSourceFactory = dataSourceFactory;
        this.uri = uri;
    }

    public DefaultDataSourceFactory getDataSourceFactory() {
        return dataSourceFactory;
    }

    public Uri getUri() {
        return uri;
    }

    public static class Factory {
        private final DefaultDataSourceFactory dataSourceFactory;

        public Factory(DefaultDataSourceFactory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(dataSourceFactory, uri);
        }
    }
}
