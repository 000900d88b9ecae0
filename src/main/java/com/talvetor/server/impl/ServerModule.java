package com.talvetor.server.impl;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.api.ServerRequestBuilder;
import com.talvetor.server.api.ServerResponseParser;
import com.talvetor.server.api.UserSession;

/**
 * Binds the server interfaces to their implementations. RoboGuice loads it through the
 * string-array resource roboguice_modules. UserSession is one instance: it caches the user.
 */
public class ServerModule extends AbstractModule {

    @Override
    protected void configure() {
        // Unscoped: Guice builds a new instance at every injection.
        bind(ServerApi.class).to(GuahaoServerStubImpl.class);
        // Singleton so that every injection point shares the one cached user; without it, each
        // would get its own session.
        bind(UserSession.class).to(ServerClientImpl.class).in(Singleton.class);
        bind(ServerRequestBuilder.class).to(RequestBuilderImpl.class);
        bind(ServerResponseParser.class).to(ResponseParser.class);
    }
}
