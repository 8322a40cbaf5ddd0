/*
 * Registers ContentLisTypeAlbumViewModel in map multibindings keyed by its class. BindsModule adds
 * the instance to the ViewModel map, and KeyModule adds true under the same key so the class also
 * shows up in a key map.
 */
package com.dortavio.tdd.kids.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ContentLisTypeAlbumViewModel_HiltModules {
  /**
   * The private constructors here and on the nested modules stop anyone from instantiating these
   * holders.
   */
  private ContentLisTypeAlbumViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ContentLisTypeAlbumViewModel.class)
    public abstract ViewModel binds(ContentLisTypeAlbumViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ContentLisTypeAlbumViewModel.class)
    public static boolean provide() {
      // Only the key's presence matters to the map; the value is always true.
      return true;
    }
  }
}
