package com.app.shanjiang.viewmodel;

/**
 * Base of the screens' view models; the base screens bind it as the layout's viewModel.
 */
public class BaseViewModel {
}
