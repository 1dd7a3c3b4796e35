package layout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lanvira.drive.databinding.FragmentScheduleEmptyBinding;

/**
 * Shown in place of the schedule screens when the driver has no schedule status.
 */
public class ScheduleEmptyFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentScheduleEmptyBinding.inflate(inflater, container, false).getRoot();
    }
}
