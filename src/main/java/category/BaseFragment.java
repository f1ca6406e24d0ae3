/*
 * Adds nothing to the AndroidX Fragment; CategoryFragment uses it as its base.
 */
package category;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
