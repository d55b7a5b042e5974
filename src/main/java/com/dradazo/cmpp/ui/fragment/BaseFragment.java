package com.dradazo.cmpp.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * 最基础的Fragment
 */

public class BaseFragment extends Fragment {
}
