package m6world.fun.learning.word.sat.definition.vocabulary.builder;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
