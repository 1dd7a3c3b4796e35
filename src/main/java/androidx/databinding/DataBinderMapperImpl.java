package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads. It merges the app's own mapper, which in turn
 * brings in the base adapters mapper through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.lanvira.drive.DataBinderMapperImpl());
  }
}
