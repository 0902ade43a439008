package lynx.dark.util;

/** Helper of the sponsored screens; they only receive it. */
public class SponsoredHelper {
}
