<Project name="Software">
	<Package name="W">
		<Class id="Base" name="Base">
			<Operation name="Base" visibility="private"/>
			<Operation name="Base" visibility="public" initializer="x(0)"/>
			<Operation name="Base" visibility="public"/>
			<Operation name="~Base"/>
			<Operation name="draw" isAbstract="1"/>
			<Operation name="run"/>
			<Operation name="walk" body="go();"/>
			<Operation name="v1" isVirtual="1"/>
			<Operation name="v2" isVirtual="1"/>
			<Operation name="v3" isVirtual="1"/>
		</Class>
		<Class name="Derived" baseClassifiers="Base">
			<Operation name="v1" body="f();"/>
			<Operation name="v2" body="g();"><Argument name="n"/></Operation>
			<Operation name="v3" isVirtual="1"/>
		</Class>
		<Interface name="iShape">
			<Operation name="area" isVirtual="1"/>
		</Interface>
	</Package>
</Project>
