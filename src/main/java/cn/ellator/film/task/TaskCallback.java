/*
 * Receives outcomes from ResultHandler: onSuccess with the fetched object, onFailure without data.
 */
package cn.ellator.film.task;

public interface TaskCallback {
    void onFailure();
    
    void onSuccess(Object result);
}
