package app.di;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Map;

import javax.inject.Provider;

/**
 * The view-model component's abstract base: the Hilt view-model factory reads from it the creator
 * of each view model and the assisted factories, both keyed by view-model class.
 */
public abstract class ViewModelFactoryBase implements ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    public abstract Map<Class<?>, Provider<ViewModel>> buildFactoryMap();

    public abstract Map<Class<?>, Object> buildExtraFactoryMap();

    @Override
    public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        return buildFactoryMap();
    }

    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return buildExtraFactoryMap();
    }
}
