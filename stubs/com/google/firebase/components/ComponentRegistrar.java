// Stand-in for Firebase's ComponentRegistrar, which no registry reached here serves: the one
// member that Helpers calls.
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrar {
   /**
    * Returns a raw List here, whereas Firebase's interface declares List<Component<?>>.
    */
   List getComponents();
}
