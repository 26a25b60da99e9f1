package cn.galvoro.zua.fragments;

import androidx.fragment.app.Fragment;

/**
 * Base of every fragment.
 */
public abstract class BaseFragment extends Fragment {
}
