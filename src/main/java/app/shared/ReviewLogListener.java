/*
 * Serves two roles: as a task completion listener it only logs that the review flow finished, and
 * as a Firebase component factory it delegates creation to AbtRegistrar.create with the given
 * container.
 */
package app.shared;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.abt.component.AbtRegistrar;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ReviewLogListener implements OnCompleteListener, ComponentFactory {
    @Override
    public Object create(ComponentContainer componentContainer) {
        return AbtRegistrar.create(componentContainer);
    }

    @Override
    public void onComplete(Task task) {
        Log.i("ReviewManager", "ReviewManager :: addOnCompleteListener");
    }
}
