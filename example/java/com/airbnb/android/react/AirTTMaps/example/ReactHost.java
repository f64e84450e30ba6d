package com.airbnb.android.react.AirTTMaps.example;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.airbnb.android.react.AirTTMaps.AirTTMapManager;
import com.airbnb.android.react.AirTTMaps.AirTTMapView;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.touch.JSResponderHandler;
import com.facebook.react.uimanager.ReactShadowNode;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.UIViewOperationQueue;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.RETURNS_MOCKS;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays React Native's host under Robolectric, for the example and the tests: a
 * ReactApplicationContext whose catalyst instance (a Mockito mock) serves the UI manager module and
 * the JS event emitter. Events for JS, sent straight or through the event dispatcher, are kept in
 * order in {@link #events}. Views get their tag, props, layout and calls as the host gives them.
 */
public class ReactHost {

    /** An event as JS receives it. */
    public record JsEvent(int tag, String name, Map<String, Object> data) {
    }

    public final List<JsEvent> events = new ArrayList<>();
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    public final ReactApplicationContext appContext = new ReactApplicationContext(activity);
    public final ThemedReactContext context;
    private final UIManagerModule uiManager = mock(UIManagerModule.class);
    /**
     * lastTag is raised by 2 before use, so the views get tags 3, 5, 7 in creation order.
     */
    private int lastTag = 1;

    public ReactHost() {
        RCTEventEmitter emitter = mock(RCTEventEmitter.class);
        // The payload is copied into a HashMap when it is received, so the recorded data is plain
        // Java.
        doAnswer(call -> events.add(new JsEvent(call.getArgument(0), call.getArgument(1),
                ((ReadableMap) call.getArgument(2)).toHashMap())))
                .when(emitter).receiveEvent(anyInt(), anyString(), any());
        EventDispatcher dispatcher = mock(EventDispatcher.class);
        // The dispatcher hands each event to the emitter at once. Dispatched events and direct
        // ones therefore land in events in call order.
        doAnswer(call -> {
            ((Event<?>) call.getArgument(0)).dispatch(emitter);
            return null;
        }).when(dispatcher).dispatchEvent(any());
        doReturn(dispatcher).when(uiManager).getEventDispatcher();

        // RETURNS_MOCKS makes the catalyst's other calls return mocks instead of null.
        CatalystInstance catalyst = mock(CatalystInstance.class, RETURNS_MOCKS);
        doReturn(uiManager).when(catalyst).getNativeModule(UIManagerModule.class);
        doReturn(emitter).when(catalyst).getJSModule(RCTEventEmitter.class);
        // The instance has to be in place before ThemedReactContext wraps appContext.
        appContext.initializeWithInstance(catalyst);
        context = new ThemedReactContext(appContext, activity);
    }

    /**
     * Creates a view as the host does (createViewInstance, then the React tag, then the initial
     * props, in one call) and registers it under its tag. Props: name, value, name, value...
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V createView(ViewManager<V, ?> manager, Object... props) {
        lastTag += 2;
        V view = manager.createView(lastTag, context, new ReactStylesDiffMap(JavaOnlyMap.of(props)), null,
                new JSResponderHandler());
        // Lets getMapBoundaries find the view from its tag, the way UIManagerModule would.
        doReturn(view).when(uiManager).resolveView(lastTag);
        return view;
    }

    public <V extends View> void setProps(ViewManager<V, ?> manager, V view, Object... props) {
        manager.updateProperties(view, new ReactStylesDiffMap(JavaOnlyMap.of(props)));
    }

    /**
     * Lays a map view out: its shadow node's layout size goes to updateExtraData first, then the
     * view gets its layout, as the host's layout pass does.
     */
    public void layoutMap(AirTTMapManager manager, AirTTMapView view, int width, int height) {
        ReactShadowNode<?> node = manager.createShadowNodeInstance();
        node.setReactTag(view.getId());
        node.setStyleWidth(width);
        node.setStyleHeight(height);
        // The layout is computed first; without it getLayoutWidth and getLayoutHeight would not
        // carry the style size.
        node.calculateLayout();
        UIViewOperationQueue queue = mock(UIViewOperationQueue.class);
        // Argument 1 of enqueueUpdateExtraData is the size map. It is passed to the manager at
        // once instead of being queued.
        doAnswer(call -> {
            manager.updateExtraData(view, call.getArgument(1));
            return null;
        }).when(queue).enqueueUpdateExtraData(anyInt(), any());
        node.onCollectExtraUpdates(queue);
        layout(view, width, height);
    }

    public void layout(View view, int width, int height) {
        // EXACTLY specs give the view exactly this size, whatever it would ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /**
     * Runs what was posted to the UI thread.
     */
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Calls a module method with a promise and returns what it resolved with.
     */
    public Object resolve(Consumer<Promise> call) {
        // A one-element array, so the callbacks can write the result from inside a lambda.
        Object[] result = new Object[1];
        // Resolve keeps the first argument. Reject keeps the whole argument array, so a rejection
        // comes back as Object[].
        call.accept(new PromiseImpl(args -> result[0] = args[0], args -> result[0] = args));
        // Work posted to the UI thread runs here. If the promise is still unsettled afterwards,
        // resolve returns null.
        idle();
        // A ReadableMap is turned into a HashMap so it prints as its contents.
        return result[0] instanceof ReadableMap ? ((ReadableMap) result[0]).toHashMap() : result[0];
    }
}
