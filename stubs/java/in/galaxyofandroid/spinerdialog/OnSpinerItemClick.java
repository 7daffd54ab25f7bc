// Stand-in for the SpinnerDialog library (in.galaxyofandroid), which no registry here serves:
// the listener told which item was picked and its index in the original list.
package in.galaxyofandroid.spinerdialog;

public interface OnSpinerItemClick {
    void onClick(String item, int position);
}
