/*
 * Declares what a view model offers: a listener, a titles task, and a title.
 */
package app.contract;

import app.tasks.ResultTask;

public interface ViewModelContract {

    interface Listener {

    }

    void setListener(Listener listener);
    ResultTask<String> getTitles();
    String getTitle();

}
