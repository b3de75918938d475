// Stand-in for AndroidX's RecyclerView, which no registry here serves: the app names only its ViewHolder type.
package androidx.recyclerview.widget;

public class RecyclerView {
    public abstract static class ViewHolder {
    }
}
