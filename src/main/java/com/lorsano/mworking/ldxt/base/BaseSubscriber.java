/*
 * Turns one server answer into callbacks: onNext reads the envelope and chooses between success
 * and error, and it uses reflection on the type argument the subclass declared to convert the data
 * with Gson. errorMessage is kept from onNext into onErrorCode, so overriding subclasses can read
 * it through getErrorMessage. A subscriber holds state for a single answer, so each call needs its
 * own instance.
 */
package com.lorsano.mworking.ldxt.base;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.lorsano.mworking.ldxt.R;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import library.util.ToastUtil;
import mvp.usecase.net.BaseNetEntity3;
import rx.Subscriber;

/**
 * Subscriber of one server call. The server answers {code, msg, data}: code 0 hands data,
 * converted to the subclass's type argument T, to onResponseSuccess; any other code goes to
 * onErrorCode, and onCompleted follows either way. A transport or parse failure goes to onError,
 * which shows the error and then calls onCompleted too, so onCompleted ends every answer.
 * Its members are private or keep to these callback names, so that inside a subclass the names
 * of the enclosing screen (mContext, hideProgressDialog, ...) still mean the screen's own.
 */
public abstract class BaseSubscriber<T> extends Subscriber<Object> {
    /**
     * One Gson serves every subscriber; a Gson instance can be shared between threads.
     */
    private static final Gson GSON = new Gson();

    /**
     * The Context used for both of the default error toasts.
     */
    private final Context toastContext;
    private String errorMessage;

    public BaseSubscriber(Context context) {
        toastContext = context;
    }

    public abstract void onResponseSuccess(T data);

    /**
     * A server error code: shows the server's message for it.
     */
    public void onErrorCode(int code) {
        // Falls back to the generic service error when the server's msg is null or empty.
        ToastUtil.s(toastContext, TextUtils.isEmpty(errorMessage)
                ? toastContext.getString(R.string.error_service) : errorMessage);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Calls onCompleted itself because Rx delivers either onError or onCompleted, never both.
        ToastUtil.s(toastContext, toastContext.getString(R.string.error_service));
        onCompleted();
    }

    /**
     * Takes the envelope, or a payload that the use case has already converted.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onNext(Object response) {
        // Anything that is not an envelope counts as success, so T must match what the use case
        // emits; otherwise the unchecked cast fails only where the subclass uses the value.
        if (!(response instanceof BaseNetEntity3)) {
            onResponseSuccess((T) response);
            return;
        }
        BaseNetEntity3 entity = (BaseNetEntity3) response;
        // An error code stops here: data is never read and onResponseSuccess is not called.
        if (entity.getCode() != 0) {
            // Stored before onErrorCode runs, so both the default handler and an overriding one
            // see this answer's message.
            errorMessage = entity.getMsg();
            onErrorCode(entity.getCode());
            return;
        }
        JsonElement data = entity.getData();
        Type type = dataType();
        // A missing data field and an explicit JSON null both give null, so onResponseSuccess must
        // accept null.
        if (data == null || data.isJsonNull()) {
            onResponseSuccess(null);
        } else {
            // A raw subclass gets the JSON itself.
            onResponseSuccess((T) (type == null ? data : GSON.fromJson(data, type)));
        }
    }

    /**
     * The server's message for the last error code.
     */
    protected String getErrorMessage() {
        return errorMessage;
    }

    /**
     * T as the subclass wrote it, or null (the JSON itself) for a raw subclass, Object or a type
     * variable.
     */
    private Type dataType() {
        Class<?> c = getClass();
        // Climbs to the class that extends BaseSubscriber directly, since only its generic
        // superclass names T; for class A extends BaseSubscriber<List<X>> and class B extends A,
        // it stops at A.
        while (c.getSuperclass() != BaseSubscriber.class) {
            c = c.getSuperclass();
        }
        Type superType = c.getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
            // A plain class such as Response, or a parameterised type such as List<Response>, is
            // used for conversion; Object or a type variable gives null, so PresenterList's
            // BaseSubscriber<Object> receives the raw JsonElement.
            return argument instanceof Class && argument != Object.class || argument instanceof ParameterizedType
                    ? argument : null;
        }
        // A raw subclass has a plain Class as its generic superclass.
        return null;
    }
}
